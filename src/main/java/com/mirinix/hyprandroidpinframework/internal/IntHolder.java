/*
 * Holds one mutable int in a public field.
 */
package com.mirinix.hyprandroidpinframework.internal;

public class IntHolder
{
	public int value;
}
