/*
 * Holds one compile-time constant debug switch, set to true.
 */
package com.letv.tvControl;

final public class DebugConfig {
  
  public final static boolean debugEnabled = true;
  
}
