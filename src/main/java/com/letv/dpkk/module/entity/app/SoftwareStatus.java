/*
 * Each state a software entry can be in, stored through TvAppSoftware.setStatus.
 */
package com.letv.dpkk.module.entity.app;

public enum SoftwareStatus {
    NO_HAVE, HAS, DOWNING, WAITTING, SETUPING, CLOUD
}
