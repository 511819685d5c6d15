/*
 * Install state kept per campaign row; rows start as NONE.
 */
package kr.welmeto.sdk.data.local.db

enum class InstallType {
    NONE,
    INSTALLED
}
