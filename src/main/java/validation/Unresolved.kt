/*
 * A singleton Resolution for the case with no result; tests compare it by identity.
 */
package validation

object Unresolved : Resolution()
