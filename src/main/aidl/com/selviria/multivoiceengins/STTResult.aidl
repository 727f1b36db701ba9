package com.selviria.multivoiceengins;

parcelable STTResult;
