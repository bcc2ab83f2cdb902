/*
 * A poster, known by id and shown by name through NamedItem.
 */
package model;

public class PosterItem extends NamedItem {
    public PosterItem(String id, String name) {
        super(id, name);
    }
}
