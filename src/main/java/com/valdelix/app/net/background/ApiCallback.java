/*
 * Declares an empty package-private interface with no methods or constants to implement.
 */
package com.valdelix.app.net.background;

interface ApiCallback{
}
