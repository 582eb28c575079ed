/*
 * Declares the financial projection contract: loading the IPC and SMLV lists, querying financial
 * information with request headers, folding three deductions into one figure, and projecting
 * income and then expenses.
 */
package com.selbevik.servicios.logicanegocio.implementaciones;

import com.selbevik.deimos.core.model.HttpHeadersRequest;
import com.selbevik.servicios.entidadesdb.IPC;
import com.selbevik.servicios.entidadesdb.SMLV;
import com.selbevik.servicios.entidadesdeservicio.RespuestaConsultarInformacionFinanciera;
import com.selbevik.servicios.entidadeslogicanegocio.InformacionFinanciera;

import java.util.List;

public interface IProyeccionFinanciera {

    List<IPC> consultarIPCs() throws Exception;
    List<SMLV> consultarSMLV() throws Exception;
    /**
     * The caller's HTTP headers travel with the query, separate from the InformacionFinanciera
     * payload.
     */
    RespuestaConsultarInformacionFinanciera consultarInformacionFinanciera(InformacionFinanciera informacionFinanciera, HttpHeadersRequest headersRequest) throws Exception;
    int calcularIngresosEgresos(int descuentosLey, int prestamosNomina, int obliHipotecas);
    /**
     * Returns void, so the projected salary that proyectarEgresos expects is not handed back by
     * this call.
     */
    void proyectarIngresos(int sueldo, List<IPC> listaIPCs, int anio, int mes, List<SMLV> listaSMLV, int sector);
    /**
     * Takes the salary already projected by proyectarIngresos and the payslip salary.
     */
    void proyectarEgresos(double sueldoProyectado, int sueldo);

}
