package com.letv.tvControl;

public final class R {
}
