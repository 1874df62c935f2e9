package app.allfuture.common.paging;

/**
 * A category of a game (GameDetail's categories and sub-channels). Nothing reads its fields, so
 * it holds none; the JSON parser fills in none.
 */
public class GameCategory {
}
