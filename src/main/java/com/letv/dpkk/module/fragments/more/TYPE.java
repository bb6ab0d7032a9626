/*
 * Display modes for the device finder's list, read by its adapter.
 */
package com.letv.dpkk.module.fragments.more;

enum TYPE {
	NOTICElOGIN, DEFAULT, WAITING

}
