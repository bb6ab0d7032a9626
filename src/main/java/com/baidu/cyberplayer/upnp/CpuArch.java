/*
 * Lists processor architecture variants, plus UNKNOWN, as enum constants.
 */
package com.baidu.cyberplayer.upnp;

public enum CpuArch {
	UNKNOWN, ARMV5_NORMAL, ARMV5_VFP, ARMV6_NORMAL, ARMV6_VFP, ARMV7_VFP, ARMV7_VFPV3, ARMV7_NEON, X86_NORMAL
}
