// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.dao;

import android.content.Context;

/**
 * Base of every stored object. None of these fields is a column of its own but id.
 */
public abstract class BlankDaoBase {

    /**
     * Not stored
     */
    public Context context;

    /**
     * INTEGER PRIMARY KEY AUTOINCREMENT, null until the object is saved
     */
    public Integer id;

    /**
     * Field (column) name that BlankDao.getSome and getAll order by
     */
    public String orderBy = "id";

    /**
     * False = ascending (default)
     */
    boolean orderDesc;

    /**
     * True on a reference object that BlankDao created holding just its id
     */
    boolean notLoaded;

    public BlankDaoBase(Context context) {
        this.context = context;
    }

    public void setOrderTypeAsc() {
        orderDesc = false;
    }

    public void setOrderTypeDesc() {
        orderDesc = true;
    }

    /**
     * True only for a reference that holds just its id, until BlankDao.loadById fills it.
     */
    public boolean isNotLoaded() {
        return notLoaded;
    }

    /**
     * Same class and equal id. Without an id, only the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || id == null || obj.getClass() != getClass()) {
            return false;
        }
        return id.equals(((BlankDaoBase) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : getClass().hashCode() * 31 + id.hashCode();
    }
}
