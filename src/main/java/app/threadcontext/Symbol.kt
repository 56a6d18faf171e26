/*
 * Equality is by identity, since equals is not overridden; toString of Symbol("done") gives
 * <done>.
 */
package app.threadcontext

/**
 * A named marker value, compared by identity.
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString() = "<$symbol>"
}
