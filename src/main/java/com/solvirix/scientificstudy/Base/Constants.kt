/*
 * Holds the API base address; a var so it can be replaced at runtime.
 */
package com.solvirix.scientificstudy.Base

object Constants {
    var BASE_URL = "http://api.example/api/"
}
