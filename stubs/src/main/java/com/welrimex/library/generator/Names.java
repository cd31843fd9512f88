// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.generator;

import java.util.Random;

/**
 * Made-up person names.
 */
public class Names {

    private static final String[] FIRST_NAMES = {"Adrian", "Bruno", "Carlos", "Daniel", "Elias", "Felix", "Gabriel",
            "Hugo", "Ivan", "Jonas", "Kevin", "Lucas", "Marco", "Nico", "Oscar", "Pablo", "Rafael", "Samuel", "Tomas", "Victor"};

    private static final String[] LAST_NAMES = {"Alvarez", "Berg", "Castro", "Duran", "Evans", "Ferrer", "Garcia",
            "Hall", "Ibarra", "Jensen", "Klein", "Lopez", "Moreno", "Novak", "Ortega", "Parker", "Reyes", "Santos", "Torres", "Walker"};

    private static final Random random = new Random();

    /**
     * A random "First Last".
     */
    public static String getFullName() {
        return FIRST_NAMES[random.nextInt(FIRST_NAMES.length)] + " " + LAST_NAMES[random.nextInt(LAST_NAMES.length)];
    }
}
