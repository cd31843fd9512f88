package com.welrimex.bm17.utils;

import android.content.Context;

import com.welrimex.bm17.R;
import com.welrimex.library.commons.BlankUtils;

public class BlankCommons {

    /**
     * A random potential from the given minimum up to 10. Values near the middle of that range are
     * the most common, so very high or very low potentials are rare.
     */
    public static int getRandomPotential(int min) {
        return BlankUtils.getRandomValueGauss(min, 10);
    }

    /**
     * The image of a potential, with the grades of PlayerPopupDescription.formatPotential: 8 and
     * above A, 5 to 7 B, 2 to 4 C, lower D. A legend (11) has its own image and null means unknown.
     */
    public static int getImagePotential(Integer potential) {
        if (potential == null) {
            return R.drawable.potential_unknown;
        } else if (potential == 11) {
            return R.drawable.potential_legend;
        } else if (potential >= 8) {
            return R.drawable.potential_a;
        } else if (potential >= 5) {
            return R.drawable.potential_b;
        } else if (potential >= 2) {
            return R.drawable.potential_c;
        }
        return R.drawable.potential_d;
    }

    /**
     * The label of a PlayerComparator order code. An unknown code gives an empty text.
     */
    public static String getSkillNameOrder(Context context, int orderBy) {
        switch (orderBy) {
            case 1: return context.getString(R.string.element_average);
            case 2: return context.getString(R.string.element_attack);
            case 3: return context.getString(R.string.element_defense);
            case 4: return context.getString(R.string.element_pass);
            case 5: return context.getString(R.string.element_shot_interior);
            case 6: return context.getString(R.string.element_shot_exterior);
            case 7: return context.getString(R.string.element_shot_free);
            case 8: return context.getString(R.string.element_physique);
            case 9: return context.getString(R.string.element_block);
            case 10: return context.getString(R.string.element_rebound);
            case 11: return context.getString(R.string.element_steal);
            case 12: return context.getString(R.string.element_age);
            case 13: return context.getString(R.string.element_salary);
            case 14: return context.getString(R.string.element_potential);
            default: return "";
        }
    }

}
