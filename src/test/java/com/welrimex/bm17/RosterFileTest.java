/*
 * Checks how ManagerCreate.players reads a semicolon-separated roster file named by the
 * rosters_url string, and what it does with bad rows. The test writes the file to a temp path and
 * swaps the game's context for a wrapper whose Resources return that file's URL. It then looks
 * names up to see which rows became players or prospects, and with what values.
 */
package com.welrimex.bm17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.res.Resources;

import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.model.core.ManagerCreate;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.library.dao.BlankDao;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class RosterFileTest extends GameTestBase {

    /**
     * The eight skill columns appended to every row, with values 60 to 67.
     */
    private static final String SKILLS = ";60;61;62;63;64;65;66;67";

    /**
     * The roster is read from rosters_url, here a file the test writes.
     */
    @Test
    public void badRowsOfTheRosterFile() throws Exception {
        HomeActivity home = newGame("Test", false);
        Game game = home.getGame();
        List<Team> teams = game.getAllTeamList();
        String code = teams.get(0).code;
        File file = File.createTempFile("rosters", ".csv");
        file.deleteOnExit();
        // Ann is valid, Bob has an unknown team code, and Cal has team -2. Dan's empty salary
        // shifts his columns. Eve has one column too many. Fay is valid but comes after Eve.
        Files.write(file.toPath(), String.join("\n",
                "name;team;salary;positionFirst;positionSecond;potential;age;yearsContract;yearsLeague;skillPhysique;"
                        + "skillBlock;skillSteal;skillRebound;skillPass;skillShotInterior;skillShotExterior;skillShotFree",
                "Ann Kept;" + code + ";2000000;1;2;5;25;3;4" + SKILLS,
                "Bob Lost;NOTEAM;2000000;1;2;5;25;3;4" + SKILLS,
                "Cal Rookie;-2;0;1;2;5;20;0;7" + SKILLS,
                // The empty salary is skipped: salary takes 2, positionFirst 3, ... age 3
                "Dan Shifted;" + code + ";;2;3;5;25;3;4" + SKILLS + ";68",
                "Eve Extra;" + code + ";2000000;1;2;5;25;3;4" + SKILLS + ";99",
                "Fay After;" + code + ";2000000;1;2;5;25;3;4" + SKILLS).getBytes(StandardCharsets.UTF_8));
        final String url = file.toURI().toURL().toString();
        final Resources base = home.getResources();
        // Only rosters_url is overridden; every other string still comes from the activity's
        // resources.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.rosters_url ? url : base.getString(id);
            }
        };
        // Only game.context is replaced, so ManagerCreate reads the file through the wrapper while
        // the DAO calls below still use home.
        game.context = new ContextWrapper(home) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };

        List<DraftPlayer> prospects = ManagerCreate.players(game, teams);
        // Cal's row is the only one that becomes a prospect. His file says 7 years in the league,
        // yet the stored prospect has 1.
        assertEquals(1, prospects.size());
        DraftPlayer rookie = find(new DraftPlayer(home), "Cal Rookie").get(0);
        assertEquals(1, (int) rookie.yearsLeague);
        assertEquals(teams.get(0).id, find(new Player(home), "Ann Kept").get(0).getTeam().id);
        Player shifted = find(new Player(home), "Dan Shifted").get(0);
        // The shifted values match the column comment above: salary 2, positionFirst 3, age 3.
        assertEquals(2, (int) shifted.salary);
        assertEquals(3, (int) shifted.positionFirst);
        assertEquals(3, (int) shifted.age);
        // Bob's unknown team code is not stored, and neither is Eve's extra-column row. Fay's row
        // is well formed yet absent, so no row after Eve's is stored.
        assertTrue(find(new Player(home), "Bob Lost").isEmpty());
        assertTrue(find(new Player(home), "Eve Extra").isEmpty());
        assertTrue(find(new Player(home), "Fay After").isEmpty());
    }

    /**
     * Filters by name through getSome. T extends Player, so the same helper finds both players and
     * draft prospects.
     */
    private static <T extends Player> List<T> find(T filter, String name) {
        filter.name = name;
        return BlankDao.getSome(filter);
    }
}
