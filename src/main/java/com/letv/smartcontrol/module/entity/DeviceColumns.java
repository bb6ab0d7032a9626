/*
 * Column name constants for a stored device table; extending BaseColumns also brings in the
 * standard _ID and _COUNT names.
 */
package com.letv.smartcontrol.module.entity;

import android.provider.BaseColumns;

public interface DeviceColumns extends BaseColumns {

    // 设备名称
    String NAME = "_device_name";
    // 设备类型
    String TYPE = "_device_type";
    // ip
    String IP = "_device_ip";
    // port
    String PORT = "_device_port";
    // 用户名称
    String USER = "_device_user";
    // 设备密码
    String PASSWORD = "_device_pwd";
    // 连接方式
    String CONNECTION_TYPE = "_con_type";
    // 时间
    String OPERATION_TIME = "_oper_time";
    // 次数
    String OPERATION_COUNT = "_oper_cnt";

}
