package app.fragment;

/** A screen fragment told when it comes into view and when it leaves it. */
public interface Fragment2 {
    void onVisible();

    void onInvisible();
}
