package io.norlero.jordandrugguide

class defaultMutableMapOf<T,U>(private val map: MutableMap<T, U> = mutableMapOf(), private val defaultValue: () -> U): MutableMap<T,U> by map 
{
    // A missing key is first stored with the default value.
    override operator fun get (key: T): U
    { 
        // defaultValue runs once per missing key, so later reads return that stored value.
        if (map.containsKey(key) == false) { map[key] = defaultValue() }
        return map[key]!!
    }
}
