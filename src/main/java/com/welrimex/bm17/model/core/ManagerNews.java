package com.welrimex.bm17.model.core;

import com.welrimex.bm17.model.objects.crud.Game;
import com.welrimex.bm17.model.objects.crud.News;

public class ManagerNews {

    /**
     * Adds a news item of the current matchday to the game's list of news to save. The caller
     * saves that list.
     */
    public static void create(Game game, int type, int titleRes, String body) {
        News news = new News(game.context);
        news.title = game.context.getString(titleRes);
        news.body = body;
        news.type = type;
        news.matchday = game.currentMatchday;
        game.getSaveNewsList().add(news);
    }

    /**
     * Same as above, with the body taken from a string resource formatted with the arguments.
     */
    public static void create(Game game, int type, int titleRes, int bodyRes, Object... args) {
        create(game, type, titleRes, game.context.getString(bodyRes, args));
    }
}
