// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities.adapters.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * One row: the object it shows, an optional first element, then the other elements.
 */
public class BlankElementContainer {

    /**
     * Object of the row, read back by the click listeners
     */
    public Object object;

    public BlankElement firstElement;

    public List<BlankElement> elements = new ArrayList<BlankElement>();

    /**
     * Colour resource of the row background, or null
     */
    public Integer backgroundColorRes;

    /**
     * Dimension resource of the value text size, or null
     */
    public Integer textSizeDimenRes;

    public BlankElementContainer(Object object) {
        this.object = object;
    }

    public BlankElementContainer(Object object, Integer backgroundColorRes, Integer textSizeDimenRes) {
        this.object = object;
        this.backgroundColorRes = backgroundColorRes;
        this.textSizeDimenRes = textSizeDimenRes;
    }

    public void add(BlankElement element) {
        elements.add(element);
    }

    public void addFirstElement(BlankElement element) {
        firstElement = element;
    }
}
