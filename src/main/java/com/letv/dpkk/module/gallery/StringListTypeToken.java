/*
 * Gson type token for List<ItemEntry>, keeping the element type that erasure would otherwise lose.
 */
package com.letv.dpkk.module.gallery;

import com.google.gson.reflect.TypeToken;
import com.letv.smartcontrol.module.entity.ItemEntry;

import java.util.List;

class StringListTypeToken extends TypeToken<List<ItemEntry>> {
	StringListTypeToken(StringListListener outer) {
		super();
		this.outer = outer;
	}

	final StringListListener outer;
}
