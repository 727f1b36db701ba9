/*
 * Lists the service kinds in this package as plain enum constants with no fields or methods.
 */
package com.ff.welrira.service;

public enum ServiceType {
    IASPublicActionService,
    IASUserAccountService,
    UVMUserAccountService,
    UVMUserOperationOnVehiclesService,
    UVMUserPreferenceService,
    UVMVehicleControlUnitService,
    UVMAuthorizationService,
    PostSaleSevice,
    VehicleService,
    ProcessMessage,
    AppSRVService
}
