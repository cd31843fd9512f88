// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities.adapters.objects;

/**
 * One cell of a row: a small label over a value. Null colour and gravity leave the default.
 */
public class BlankElement {

    /**
     * Layout weight of the cell
     */
    public Integer weight;

    public String label;

    /**
     * Text (String.valueOf), or in a row's first element an Integer drawable resource
     */
    public Object value;

    /**
     * Colour resource of the value text
     */
    public Integer colorRes;

    /**
     * android.view.Gravity of the cell
     */
    public Integer gravity;

    public BlankElement(Integer weight, String label, Object value) {
        this(weight, label, value, null, null);
    }

    public BlankElement(Integer weight, String label, Object value, Integer colorRes) {
        this(weight, label, value, colorRes, null);
    }

    public BlankElement(Integer weight, String label, Object value, Integer colorRes, Integer gravity) {
        this.weight = weight;
        this.label = label;
        this.value = value;
        this.colorRes = colorRes;
        this.gravity = gravity;
    }
}
