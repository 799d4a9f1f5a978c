/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.platform.jhj.featrue.msg;

public class MsgPlaceholder {
}
