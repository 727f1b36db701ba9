package com.selviria.multivoiceengins;

parcelable EventInfo;
