/*
 * A story listed in home sections; rows show its name.
 */
package model;

public class StoryItem extends NamedItem {
    public StoryItem(String id, String name) {
        super(id, name);
    }
}
