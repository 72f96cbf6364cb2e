/*
 * Holds an item's id, title, url, description and priority; the constructor sets them once and
 * there are only getters.
 */
package app.ads;

public class MediaItem {
    private String id;
    private String title;
    private String url;
    private String description;
    private Integer priority;

    public MediaItem(String id, String title) {
        // Leaves url, description and priority null, so getPriority returns a null Integer that
        // callers must check before unboxing.
        this(id, title, null, null, null);
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPriority() {
        return priority;
    }

    public MediaItem(String id, String title, String url, String description, Integer priority) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.description = description;
        this.priority = priority;
    }
}
