/*
 * Shows the teams the user may manage and hands control to the home screen once one is confirmed.
 * In basic mode every team is listed under six conference and division headers. In career mode a
 * short list is drawn from one tier chosen by the manager's prestige. Tapping a row opens a dialog
 * with that team's coach and squad. Accepting adjusts prestige, marks the chosen team as the
 * user's and saves it with the game, resets the game lists, and starts HomeActivity.
 */
package com.welrimex.bm17.activities.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.activities.HomeActivity;
import com.welrimex.bm17.activities.base.AppBaseActivity;
import com.welrimex.bm17.activities.fragments.fragmentsUtils.PlayerListElements;
import com.welrimex.bm17.model.Constants;
import com.welrimex.bm17.model.comparators.PlayerComparator;
import com.welrimex.bm17.model.core.ManagerCalendar;
import com.welrimex.bm17.model.core.ManagerNews;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.utils.BlankAlert;
import com.welrimex.bm17.utils.BlankCommons;
import com.welrimex.library.activities.adapters.BlankElementContainerListAdapter;
import com.welrimex.library.activities.adapters.BlankSeparatedListAdapter;
import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;
import com.welrimex.library.activities.fragments.BlankFragmentBase;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.commons.BlankUtils;
import com.welrimex.library.dao.BlankDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint({"InflateParams", "RtlHardcoded"})
public class FragmentSelectTeam extends BlankFragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, which is why InflateParams is suppressed on the class; the
        // result goes into the inherited view field that createPage reads next.
        view = (ViewGroup) inflater.inflate(R.layout.blank_fragment_list, null);

        loadAdMob();
        // Must run after view is assigned, because it looks up the list view inside that layout.
        createPage();

        return view;
    }

    private void createPage() {
        final ListView listView = view.findViewById(R.id.blankFragmentListView);
        listView.setAdapter(getTeamAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                // Rows are built by loadElementContainer around a Team, so the container's object
                // is cast back to the team that was tapped.
                BlankElementContainer ec = (BlankElementContainer) listView.getItemAtPosition(position);
                final Team team = (Team) ec.object;
                AlertDialog.Builder builder =
                        BlankAlert.getBuilder(getBlankActivity());
                View dialogView = getBlankActivity().getLayoutInflater().inflate(R.layout.dialog_team_players, null);
                TextView textView = dialogView.findViewById(R.id.dialogTeamPlayersTextViewTitle);
                textView.setText(String.format(getString(R.string.select_team_confirm), team.name));
                textView.setBackgroundColor(getResources().getColor(team.getColor()));
                builder.setView(dialogView)
                        .setPositiveButton(getString(R.string.button_accept), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Order matters: updatePrestige saves the chosen team and the game
                                // before the lists are reset and the next screen starts.
                                updatePrestige(team);

                                getBlankActivity().getGame().resetLists();

                                // The calendar is saved only when the game is still on matchday 1;
                                // later matchdays skip this save.
                                if (getBlankActivity().getGame().currentMatchday == 1) {
                                    ManagerCalendar.save(getBlankActivity().getGame());
                                }

                                // The drawer selection is written before HomeActivity is started,
                                // so the value is stored by the time that screen opens.
                                BlankPreferences.setInt(getActivity(), "BLANK_DRAWER_SELECTED_ITEM", 14);
                                startActivity(new Intent(getBlankActivity(), HomeActivity.class));
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                // This local hides the outer team list; from here on listView is the player list
                // inside the dialog.
                final ListView listView = dialogView.findViewById(R.id.dialogTeamPlayersListViewList);
                listView.setAdapter(getPlayerAdapter(team));
                // The dialog is kept in a field on the activity as well as shown, so the activity
                // holds a reference to it.
                getBlankActivity().blankAlertDialog = builder.create();
                getBlankActivity().blankAlertDialog.show();
            }
        });
    }

    // Adjusts prestige before the team change. Input 0 or less goes up by one with team prestige
    // 1; 1 is kept with team prestige 0; 2, 3, 4 and 5 become 1 with team prestige -1, -2,
    // -3 and -4. Values above 5 match no branch, so they are left unchanged and no news is
    // created.
    private void updatePrestige(Team teamSelected) {
        Game game = getBlankActivity().getGame();
        if (game.gmPrestige <= 0) {
            game.gmPrestige++;
            game.gmTeamPrestige = 1;
            ManagerNews.create(game, 1, R.string.news_objetive_title, R.string.team_expectations_develop);
        } else if (game.gmPrestige == 1) {
            game.gmTeamPrestige = 0;
            ManagerNews.create(game, 1, R.string.news_objetive_title, R.string.team_expectations_playoffs);
        } else if (game.gmPrestige == 2) {
            game.gmPrestige = game.gmPrestige - 1;
            game.gmTeamPrestige = -1;
            ManagerNews.create(game, 1, R.string.news_objetive_title, R.string.team_expectations_semi_finals);
        } else if (game.gmPrestige == 3) {
            game.gmPrestige = game.gmPrestige - 2;
            game.gmTeamPrestige = -2;
            ManagerNews.create(game, 1, R.string.news_objetive_title, R.string.team_expectations_conference_final);
        } else if (game.gmPrestige == 4) {
            game.gmPrestige = game.gmPrestige - 3;
            game.gmTeamPrestige = -3;
            ManagerNews.create(game, 1, R.string.news_objetive_title, R.string.team_expectations_world_final);
        } else if (game.gmPrestige == 5) {
            game.gmPrestige = game.gmPrestige - 4;
            game.gmTeamPrestige = -4;
            ManagerNews.create(game, 1, R.string.news_objetive_title, R.string.team_expectations_champion);
        }
        // Runs after the branches, so any news item created above is stored; it also runs when no
        // branch matched.
        BlankDao.saveOrUpdateAll(game.getSaveNewsList());

        // getUserTeam is read here, before removeUserTeam is called below. Picking a different
        // team adds one to team prestige, and keeping the same team leaves it as set. Example:
        // prestige 3 becomes 1 with team prestige -2, then -1 if the team changes.
        if (!teamSelected.equals(game.getUserTeam())) {
            game.gmTeamPrestige++;
        }

        // The selection flag is cleared and the user-team mark moves to the chosen team, which is
        // switched to manual lineups before both objects are saved.
        game.mustSelectTeam = false;
        game.removeUserTeam();
        teamSelected.autoLineup = false;
        teamSelected.isUserTeam = true;
        BlankDao.saveOrUpdate(teamSelected);
        BlankDao.saveOrUpdate(game);
    }

    // Builds the team list for the current game mode. If the mode is neither basic nor career, the
    // adapter is returned with no sections.
    private BlankSeparatedListAdapter getTeamAdapter() {

        BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());

        // Basic mode lists divisions 1 to 3 under the east conference and 4 to 6 under the west,
        // with one section for each division.
        if (Constants.GAME_MODE_BASIC.equals(getBlankActivity().getGame().gameMode)) {
            BlankElementContainerListAdapter adapter;

            //conferencia este
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(1));
            separatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e1));
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(2));
            separatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e2));
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(3));
            separatedAdapter.addSection(adapter, getString(R.string.conference_east) + " - " + getString(R.string.division_e3));

            //conferencia oeste
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(4));
            separatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w1));
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(5));
            separatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w2));
            adapter = new BlankElementContainerListAdapter(getBlankActivity(), getTeamElementContainerList(6));
            separatedAdapter.addSection(adapter, getString(R.string.conference_west) + " - " + getString(R.string.division_w3));
        }

        else if (Constants.GAME_MODE_CAREER.equals(getBlankActivity().getGame().gameMode)) {
            Game game = getBlankActivity().getGame();
            // Tier from prestige: 4 or more gives type 1, 2 or 3 gives type 2, and anything lower,
            // including zero and negative values, keeps type 3.
            int teamType = 3;
            if (game.gmPrestige >= 4) {
                teamType = 1;
            } else if (game.gmPrestige >= 2) {
                teamType = 2;
            }
            Team filter = new Team(getBlankActivity());
            filter.type = teamType;
            filter.orderBy = "salaryCap";
            filter.isLeagueTeam = true;
            List<Team> teamList = BlankDao.getSome(filter);
            // With at least ten teams, even prestige shows positions 0 to 4 of the salaryCap
            // ordering and odd prestige shows 5 to 9. Example: prestige 3 gives type 2 and
            // positions 5 to 9. Because -1 % 2 is -1 in Java, negative odd prestige also takes 5
            // to 9. Below ten teams, the whole list is shown.
            if (teamList.size() >= 10) {
                if (game.gmPrestige % 2 == 0) {
                    teamList = teamList.subList(0, 5);
                } else {
                    teamList = teamList.subList(5, 10);
                }
            }
            Team userTeam = game.getUserTeam();
            // When the user has a team and team prestige is not negative, that team is moved to
            // the top. It is added even if the tier filter left it out, so the list can hold six
            // entries.
            if (userTeam != null && game.gmTeamPrestige >= 0) {
                teamList.remove(userTeam);
                teamList.add(0, userTeam);
            }
            BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), loadElementContainer(teamList));
            separatedAdapter.addSection(adapter, getString(R.string.select_your_new_team));
        }

        return separatedAdapter;
    }

    // The filter sets only the division, so every team in that division is returned and turned
    // into rows.
    private List<BlankElementContainer> getTeamElementContainerList(int division) {
        Team filter = new Team(getBlankActivity());
        filter.division = division;
        List<Team> teamList = BlankDao.getSome(filter);
        return loadElementContainer(teamList);
    }

    private List<BlankElementContainer> loadElementContainer(List<Team> teamList) {
        List<BlankElementContainer> elementContainerList = new ArrayList<>();

        // Width shared by the age column, the five position columns and the average column.
        Integer weight = 2;

        // Position columns hold each team's best player average for positions 1 to 5, in the order
        // of the point guard to center headers below.
        for (Team team : teamList) {
            int pos1 = team.getBestAveragePlayerByPosition(1);
            int pos2 = team.getBestAveragePlayerByPosition(2);
            int pos3 = team.getBestAveragePlayerByPosition(3);
            int pos4 = team.getBestAveragePlayerByPosition(4);
            int pos5 = team.getBestAveragePlayerByPosition(5);
            Integer suma = pos1 + pos2 + pos3 + pos4 + pos5;

            BlankElementContainer elementContainer = new BlankElementContainer(team);

            elementContainer.addFirstElement(new BlankElement(2, "", BlankCommons.getImagePotential(team.getAveragePotential())));

            elementContainer.add(new BlankElement(3, getString(R.string.element_team), team.name, null));
            elementContainer.add(new BlankElement(5, getString(R.string.element_salary_cap), BlankUtils.formatToDollarM(team.salaryCap)));
            elementContainer.add(new BlankElement(weight, getString(R.string.element_age), team.getAverageAge()));
            elementContainer.add(new BlankElement(weight, getString(R.string.position_point_guard_short), pos1, R.color.app_content_text_second));
            elementContainer.add(new BlankElement(weight, getString(R.string.position_shooting_guard_short), pos2, R.color.app_content_text_second));
            elementContainer.add(new BlankElement(weight, getString(R.string.position_small_forward_short), pos3, R.color.app_content_text_second));
            elementContainer.add(new BlankElement(weight, getString(R.string.position_power_forward_short), pos4, R.color.app_content_text_second));
            elementContainer.add(new BlankElement(weight, getString(R.string.position_center_short), pos5, R.color.app_content_text_second));
            // Integer division truncates. Example: 80 + 75 + 70 + 72 + 78 = 375 gives 75, and a
            // sum of 379 also gives 75.
            elementContainer.add(new BlankElement(weight, getString(R.string.element_average), suma / 5));

            elementContainerList.add(elementContainer);
        }

        return elementContainerList;
    }

    // The coach section is added only when the team and its coach are both present; the squad
    // section is added in every case, after the coach.
    private BlankSeparatedListAdapter getPlayerAdapter(Team team) {

        BlankSeparatedListAdapter separatedAdapter = new BlankSeparatedListAdapter(getBlankActivity());

        if (team != null && team.getCoach() != null) {
            List<BlankElementContainer> elementContainerList;

            //COACH
            elementContainerList = new ArrayList<>();
            BlankElementContainer elementContainer = new BlankElementContainer(team.getCoach());
            elementContainer.addFirstElement(new BlankElement(1, "", BlankCommons.getImagePotential(team.getCoach().getPotential())));
            elementContainer.add(new BlankElement(4, getString(R.string.element_name), team.getCoach().name));
            elementContainer.add(new BlankElement(2, getString(R.string.element_age), team.getCoach().age));
            // Both coach tendencies are compared with a baseline of 40 by getSimbol.
            Integer tacticBasein = 40;
            Integer tacticTriplein = 40;
            elementContainer.add(new BlankElement(2, getString(R.string.element_coach_shot_interior),
                    getSimbol(team.getCoach().baseShotIntPercent, tacticBasein, false)));
            elementContainer.add(new BlankElement(2, getString(R.string.element_coach_shot_triple),
                    getSimbol(team.getCoach().baseShotTriplePercent, tacticTriplein, true)));
            elementContainerList.add(elementContainer);
            BlankElementContainerListAdapter adapter = new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
            separatedAdapter.addSection(adapter, getString(R.string.coach));
        }

        //PLAYERS
        separatedAdapter.addSection(getPlayerElementContainerList(team), getString(R.string.squad));

        return separatedAdapter;
    }

    private BlankElementContainerListAdapter getPlayerElementContainerList(Team team) {
        List<Player> players = team.getPlayers();
        // Sorts the list returned by getPlayers in place before the skill rows are built from it.
        Collections.sort(players, new PlayerComparator(1, -1));
        List<BlankElementContainer> elementContainerList = PlayerListElements.skills(getBlankActivity(), players, null);
        return new BlankElementContainerListAdapter(getBlankActivity(), elementContainerList);
    }

    // Shows how far a tactic value is from the average as symbols. Each started step of 2 adds one
    // symbol on each side, since the loop runs ceil(|dif| / 2) times. Example: 45 against 40 gives
    // dif 5, so the loop runs at i = 0, 2 and 4, producing "+++ / ---". A dif of -1 gives "- / +",
    // and equal values give "=".
    public static String getSimbol(Integer tacticValue, Integer tacticAverage, boolean triple) {
        String res;
        int dif = tacticValue - tacticAverage;
        if (dif == 0) {
            res = "=";
        } else {
            String textLeft = dif > 0 ? "+" : "-";
            String textRight = dif > 0 ? "-" : "+";

            String resLeft = "";
            String resRight = "";
            for (int i = 0; i < Math.abs(dif); i += 2) {
                resLeft += textLeft;
                resRight += textRight;
            }
            // For triple values the two halves are swapped, so 45 against 40 reads "--- / +++".
            res = (triple ? (resRight + " / " + resLeft) : (resLeft + " / " + resRight));
        }
        return res;
    }

    // Every screen action here goes through this cast, so the host activity has to be an
    // AppBaseActivity.
    private AppBaseActivity getBlankActivity() {
        return (AppBaseActivity) getActivity();
    }
}
