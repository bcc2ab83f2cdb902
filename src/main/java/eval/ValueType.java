/*
 * Nine value kinds, one of which a Column records as its type.
 */
package eval;

public enum ValueType {
    INTEGER, NUMBER, BOOLEAN, STRING, DATETIME, COLOR, URL, DICT, ARRAY
}
