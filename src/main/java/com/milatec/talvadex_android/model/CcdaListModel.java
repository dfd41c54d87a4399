/*
 * Binds a PagesModel3 response whose payload is a list of CcdaModel.
 */
package com.milatec.talvadex_android.model;

import java.util.List;

public class CcdaListModel extends PagesModel3<List<CcdaModel>> {
}
