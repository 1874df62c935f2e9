/*
 * Holds a single ItemPage in detail, which stays null until a caller sets it.
 */
package app.model;

import app.allfuture.common.paging.ItemPage;

public class Wrapper {
    public ItemPage detail;
}
