/*
 * An album, known by id and shown by name through NamedItem.
 */
package model;

public class AlbumItem extends NamedItem {
    public AlbumItem(String id, String name, String art, String artist) {
        super(id, name);
    }
}
