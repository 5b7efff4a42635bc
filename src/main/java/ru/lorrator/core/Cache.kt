/*
 * Wraps a string-keyed LruCache; its only operation removes an entry.
 */
package ru.lorrator.core

import android.util.LruCache

class Cache {
    companion object
    private val lruCache = LruCache<String,Any>(2 * 1024 * 1024)
   fun removeObject(key:String) {
       lruCache.remove(key)
   }

}
