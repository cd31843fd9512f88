package com.welrimex.bm17.activities.base;

import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.library.activities.BlankBaseActivity;
import com.welrimex.library.dao.BlankDao;

/**
 * Base of the game's screens: keeps the stored game.
 */
public abstract class AppBaseActivity extends BlankBaseActivity {

	private Game game;

	/**
	 * Loads the stored game on the first call and keeps it.
	 */
	public Game getGame() {
		if (game == null) {
			game = BlankDao.getAll(new Game(this)).get(0);
		}
		return game;
	}

}
