/*
 * Declares an empty public class with no fields or methods.
 */
package belraren.views;

public class ViewTree {
}
