/*
 * Immutable-looking value holder for a menu entry: text, image reference, target activity class,
 * an enum type and a nesting level, all set once through the constructor and read through getters.
 */
package app.menu;

public final class MenuItem2 {
    private final String description;
    private final String image;
    /**
     * Not final, but only the constructor assigns position and level.
     */
    private int position;
    private final String title;
    private final Class activityClass;
    private final Enum type;
    private int level;

    /**
     * Parameter order differs from field order (image, title, description, position, activity
     * class, type, level), so callers must pass arguments positionally in this order.
     */
    public MenuItem2(String image, String title, String description, int position, Class typeActivity, Enum type, int level) {
        this.image = image;
        this.title = title;
        this.description = description;
        this.position = position;
        this.activityClass = typeActivity;
        this.type = type;
        this.level = level;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getTitle() {
        return this.title;
    }
    public final Enum getType() {
        return this.type;
    }

    public final Class getActivityClass() {
        return this.activityClass;
    }

    public final int getLevel() {
        return this.level;
    }
}
