/*
 * Fixed set of section constants; ordinals follow declaration order from 0.
 */
package com.letv.dpkk.config;

public enum HomeSection {
    HOTRECOMMOND, LIVESHOW, SITEGUID, LOCAL, RECORD, MOREMENU, HOMEPLAY, DEVICEFINDER, CONTROL, DOWNLOAD, SEARCH, RECOMMEND, TVAPP
}
