package com.welrimex.bm17;

import android.widget.ListView;

import com.welrimex.bm17.activities.HomeActivity;

import org.junit.Test;

/**
 * The program's start in its host: `mvn -B test -Dtest=Start -Dname="My game" -Dmode=basic`
 * (or career) creates the game from the launcher and prints what the home screen shows.
 */
public class Start extends GameTestBase {

    @Test
    public void start() {
        HomeActivity home = newGame(System.getProperty("name", "My game"), "career".equalsIgnoreCase(System.getProperty("mode", "basic")));
        ListView list = screenList(home);
        StringBuilder screen = new StringBuilder();
        for (String row : rows(list)) {
            screen.append(row).append('\n');
        }
        System.out.println(screen);
    }
}
