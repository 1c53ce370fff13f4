/*
 * Three loading states: none, error and ok.
 */
package com.elnotra.view;

enum LoadStatus
{
    none, error, ok;
}
