package pager;

/** Stand-in for a renamed ViewPager.OnPageChangeListener. */
public interface PageListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    void onPageChanged(int state);
}
