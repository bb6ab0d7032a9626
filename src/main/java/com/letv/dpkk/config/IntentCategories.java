/*
 * Holds the same string as Android's Intent.CATEGORY_DEFAULT.
 */
package com.letv.dpkk.config;

public interface IntentCategories {

    String categoryDefault = "android.intent.category.DEFAULT";

}
