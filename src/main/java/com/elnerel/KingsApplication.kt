/*
 * Application class passing AppSettings and AppUrls into BaseApplication's setup.
 */
package com.elnerel

import com.welsaza.BaseApplication
import w7.AppSettings
import w7.AppUrls

class KingsApplication : BaseApplication(AppSettings, AppUrls)
