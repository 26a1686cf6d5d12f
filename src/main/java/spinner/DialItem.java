package spinner;

/**
 * A way of calling in the dialer's list: its title and icon.
 */
public class DialItem {
    public final String title;
    public final int icon;

    public DialItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
