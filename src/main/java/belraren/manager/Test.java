/*
 * Declares a main method with an empty body, so running it does nothing.
 */
package belraren.manager;

public class Test {

    public static void main(String[] arg) {
    }

}
