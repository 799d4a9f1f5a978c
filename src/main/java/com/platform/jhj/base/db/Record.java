/*
 * Wraps a ContentValues map of column values as a serializable record, and bases equality and
 * hashing on that map, so two records holding the same columns compare equal.
 */
package com.platform.jhj.base.db;

import android.content.ContentValues;

import java.io.Serializable;

public class Record implements Serializable{

	private ContentValues	columns		= new ContentValues();

	public ContentValues getValues() {
		return columns;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Record))
			return false;
		if (o == this)
			return true;
		return getValues().equals(((Record) o).getValues());
	}

	@Override
	public int hashCode() {
		return getValues() == null ? 0 : getValues().hashCode();
	}
}
