/*
 * Defines seven fixed interest cards for the tuition screen. Each card pairs a name with three
 * drawables (top, top-right and content) and the list of tag ids it stands for. All seven are
 * built once in the static initializer when the class is first used, and INSTANCE carries no state
 * of its own. TuitionCard tag ids are what TuitionSwipeListener compares item ids against when a
 * card is liked or dismissed.
 */
package app.future.tuition.ui;

import com.gartanex.future.marble.R;

import app.collection.CollectionUtils;
import app.future.tuition.model.TuitionCard;

public final class TuitionCategories {
	public static final TuitionCategories INSTANCE = new TuitionCategories();
	public static final TuitionCard PARENT_CHILD;
	public static final TuitionCard KICK_CHILD;
	public static final TuitionCard ART;
	public static final TuitionCard HUMANITY;
	public static final TuitionCard MOVIE;
	public static final TuitionCard MY_CITY;
	public static final TuitionCard CARTOON;

	static {
		// Each card is filled through its setters before it is published to its final field, and
		// its name string matches the field name.
		TuitionCard tuitionCard = new TuitionCard();
		tuitionCard.setName("PARENT_CHILD");
		tuitionCard.setTopImage(R.drawable.tuition_top_parent_child_common);
		tuitionCard.setTopRightImage(R.drawable.tuition_tr_parent_child);
		tuitionCard.setContentImage(R.drawable.tuition_content_parent_child_common);
		// listOfOne gives a single tag id. Cards with several ids use listOf over a Long array
		// instead.
		tuitionCard.setTagIds(CollectionUtils.listOfOne(757L));
		PARENT_CHILD = tuitionCard;
		TuitionCard tuitionCard2 = new TuitionCard();
		tuitionCard2.setName("KICK_CHILD");
		tuitionCard2.setTopImage(R.drawable.tuition_top_kick_child);
		tuitionCard2.setTopRightImage(R.drawable.tuition_tr_kick_child);
		tuitionCard2.setContentImage(R.drawable.tuition_content_kick_child);
		tuitionCard2.setTagIds(CollectionUtils.listOfOne(1605L));
		KICK_CHILD = tuitionCard2;
		TuitionCard tuitionCard3 = new TuitionCard();
		tuitionCard3.setName("ART");
		tuitionCard3.setTopImage(R.drawable.tuition_top_exhibition);
		tuitionCard3.setTopRightImage(R.drawable.tuition_tr_exhibition);
		tuitionCard3.setContentImage(R.drawable.tuition_content_exhibit_show);
		// ART holds two tag ids, so an item whose id matches either one passes the swipe
		// listener's contains check for this card.
		tuitionCard3.setTagIds(CollectionUtils.listOf(new Long[]{645L, 613L}));
		ART = tuitionCard3;
		TuitionCard tuitionCard4 = new TuitionCard();
		tuitionCard4.setName("HUMANITY");
		tuitionCard4.setTopImage(R.drawable.tuition_top_humanity);
		tuitionCard4.setTopRightImage(R.drawable.tuition_tr_humanity);
		tuitionCard4.setContentImage(R.drawable.tuition_content_humanity_nature);
		tuitionCard4.setTagIds(CollectionUtils.listOf(new Long[]{56L, 57L}));
		HUMANITY = tuitionCard4;
		TuitionCard tuitionCard5 = new TuitionCard();
		tuitionCard5.setName("MOVIE");
		tuitionCard5.setTopImage(R.drawable.tuition_top_movie);
		tuitionCard5.setTopRightImage(R.drawable.tuition_tr_movie);
		tuitionCard5.setContentImage(R.drawable.tuition_content_movie_draft);
		// MOVIE is the only card with three tag ids.
		tuitionCard5.setTagIds(CollectionUtils.listOf(new Long[]{138L, 452L, 823L}));
		MOVIE = tuitionCard5;
		TuitionCard tuitionCard6 = new TuitionCard();
		tuitionCard6.setName("MY_CITY");
		tuitionCard6.setTopImage(R.drawable.tuition_top_my_city);
		tuitionCard6.setTopRightImage(R.drawable.tuition_tr_my_city);
		tuitionCard6.setContentImage(R.drawable.tuition_content_my_city);
		tuitionCard6.setTagIds(CollectionUtils.listOfOne(1314L));
		MY_CITY = tuitionCard6;
		TuitionCard tuitionCard7 = new TuitionCard();
		tuitionCard7.setName("CARTOON");
		tuitionCard7.setTopImage(R.drawable.tuition_top_cartoon);
		tuitionCard7.setTopRightImage(R.drawable.tuition_tr_cartoon);
		// CARTOON is assigned last, so all seven fields are set once this block finishes.
		tuitionCard7.setContentImage(R.drawable.tuition_content_catoon);
		tuitionCard7.setTagIds(CollectionUtils.listOfOne(756L));
		CARTOON = tuitionCard7;
	}
}
