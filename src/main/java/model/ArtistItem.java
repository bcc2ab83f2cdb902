/*
 * An artist, known by id and shown by name through NamedItem.
 */
package model;

public class ArtistItem extends NamedItem {
    public ArtistItem(String id, String name, String image) {
        super(id, name);
    }
}
