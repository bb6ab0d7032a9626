/*
 * Stands in for afinal's net.tsz.afinal.annotation.sqlite.Id (afinal, an Android ORM/HTTP/image
 * library that no Maven registry serves): marks the field that FinalDb keeps as the table's primary key.
 */
package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
