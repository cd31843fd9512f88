/*
 * Start screen. New wipes every stored table, sets the drawer selection to the news code, builds a
 * fresh game from the typed name and the chosen mode, then opens HomeActivity. Continue opens
 * HomeActivity on the stored game, and onResume shows it only when a game row exists. createGame
 * runs directly inside the click handler, so the home screen starts only after creation has
 * finished.
 */
package com.welrimex.bm17.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.welrimex.bm17.R;
import com.welrimex.bm17.model.Constants;
import com.welrimex.bm17.model.core.ManagerCreate;
import com.welrimex.bm17.model.objects.crud.Coach;
import com.welrimex.bm17.model.objects.crud.DraftPlayer;
import com.welrimex.bm17.model.objects.crud.DraftRound;
import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.League;
import com.welrimex.bm17.model.objects.crud.Match;
import com.welrimex.bm17.model.objects.crud.MatchResult;
import com.welrimex.bm17.model.objects.crud.News;
import com.welrimex.bm17.model.objects.crud.Player;
import com.welrimex.bm17.model.objects.crud.Team;
import com.welrimex.bm17.model.objects.crud.Trade;
import com.welrimex.bm17.model.objects.crud.Winner;
import com.welrimex.bm17.model.objects.other.Statistics;
import com.welrimex.library.commons.BlankPreferences;
import com.welrimex.library.dao.BlankDao;

import java.util.List;

/**
 * Start screen: a new game (name and mode) or the stored one.
 */
public class LauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);

		findViewById(R.id.launcherButtonNew).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Creation completes before the intent is sent, so HomeActivity's getGame finds
				// the new game as the first stored row.
				createGame();
				startActivity(new Intent(LauncherActivity.this, HomeActivity.class));
			}
		});

		findViewById(R.id.launcherButtonContinue).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// HomeActivity reads the first stored game, which is why this button is hidden
				// when no game is stored.
				startActivity(new Intent(LauncherActivity.this, HomeActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Continue only when a game is stored
		boolean hasGame = !BlankDao.getAll(new Game(this)).isEmpty();
		// This is checked on every resume, so returning to this screen after starting a game makes
		// Continue appear.
		findViewById(R.id.launcherButtonContinue).setVisibility(hasGame ? View.VISIBLE : View.GONE);
	}

	private void createGame() {
		String name = ((EditText) findViewById(R.id.launcherEditName)).getText().toString();
		RadioGroup radioMode = findViewById(R.id.launcherRadioMode);
		// Any checked button other than career, including none checked, gives basic mode.
		String mode = radioMode.getCheckedRadioButtonId() == R.id.launcherRadioCareer ? Constants.GAME_MODE_CAREER : Constants.GAME_MODE_BASIC;

		// Clear the database
		BlankDao.delete(new Game(this));
		// Every table is emptied, not only Game, so no rows of the old game stay beside the new
		// one.
		BlankDao.delete(new Team(this));
		BlankDao.delete(new Player(this));
		BlankDao.delete(new DraftPlayer(this));
		BlankDao.delete(new Coach(this));
		BlankDao.delete(new DraftRound(this));
		BlankDao.delete(new League(this));
		BlankDao.delete(new News(this));
		BlankDao.delete(new Match(this));
		BlankDao.delete(new MatchResult(this));
		BlankDao.delete(new Statistics(this));
		BlankDao.delete(new Trade(this));
		BlankDao.delete(new Winner(this));

		// The new game opens on the news
		BlankPreferences.setInt(this, "BLANK_DRAWER_SELECTED_ITEM", 14);

		// Create the game
		Game game = ManagerCreate.game(this, name, "bm17", mode);
		ManagerCreate.news(game);
		// The teams are created before the players, the league, the draft rounds and the coaches,
		// because each of those calls takes this list.
		List<Team> teams = ManagerCreate.teams(game);
		// Besides saving the players, this returns draft entries built from them. They are handed
		// to draftPlayers only after the league, the draft rounds and the coaches exist.
		List<DraftPlayer> draftPlayersFromPlayers = ManagerCreate.players(game, teams);
		ManagerCreate.leagueAndDraftRounds(game, teams);
		ManagerCreate.coachs(game, teams);
		ManagerCreate.draftPlayers(game, draftPlayersFromPlayers);
		ManagerCreate.others();
	}

}
