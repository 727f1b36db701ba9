package com.selviria.multivoiceengins;

parcelable InitParams;
