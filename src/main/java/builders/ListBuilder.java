/*
 * An ArrayList subclass adding no members of its own.
 */
package builders;

import java.util.ArrayList;

public class ListBuilder<E> extends ArrayList<E> {
}
